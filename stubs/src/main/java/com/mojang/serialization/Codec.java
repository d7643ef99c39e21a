// Stand-in for DataFixerUpper's Codec: only turning a value into a tag and back.
package com.mojang.serialization;

import java.util.function.Function;

public record Codec<A>(Function<Object, A> decode, Function<A, Object> encode) {
    public <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return new Codec<>(tag -> to.apply(this.decode.apply(tag)), value -> this.encode.apply(from.apply(value)));
    }
}
