// Stand-in for Bukkit's command sender; the console prints what it is sent.
package org.bukkit.command;

public class CommandSender {

	public void sendMessage(String message) {
		System.out.println(message);
	}
}
