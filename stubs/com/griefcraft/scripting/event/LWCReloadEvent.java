// Stand-in for an LWC event.
package com.griefcraft.scripting.event;

public class LWCReloadEvent {
}
