// Stand-in for NeoForge's RegisterEvent: posted once on each mod bus, when deferred entries are created.
package net.neoforged.neoforge.registries;

import net.neoforged.bus.api.Event;

public class RegisterEvent extends Event {
}
