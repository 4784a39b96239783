/*
 * Runs the plugin under test end to end through Server: start writes its config.yml, sends
 * System.out into a buffer and builds a Server, and run plays console lines and returns all
 * printed text. The tests then check charges, refunds, bypasses, reload, hook detection and the
 * rewritten config by matching that text.
 */
package com.seldafen.lwcxecon;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.jupiter.api.Test;

class MainTest {

	static final Path CONFIG = Paths.get("plugins/LWCX-EconAddon/config.yml");
	static final String BRIDGE = "MysqlPlayerDataBridge";
	final ByteArrayOutputStream out = new ByteArrayOutputStream();

	Server start(String settings, String... plugins) throws Exception {
		Files.createDirectories(CONFIG.getParent());
		// The settings text closes the inline map, so "1.239}" makes ProtectionCharge 1.239, and
		// any text after the brace, such as a Hooks map, adds more top-level keys.
		Files.write(CONFIG, ("LWCEcoAddonSettings: {RefundAfterUnlock: true, ProtectionCharge: " + settings).getBytes());
		// This is set before the Server is built so that the hook message printed while the plugin
		// enables is captured.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		return new Server(plugins);
	}

	String run(Server server, String... lines) throws Exception {
		for (String line : lines) {
			server.console(line);
		}
		// The buffer is never cleared, so the tests match with contains or endsWith.
		return out.toString("UTF-8");
	}

	@Test
	void lockChargesWhoCanPayAndRefusesOrBypassesTheOthers() throws Exception {
		String printed = run(start("1.239}"), "join ann 5", "join bob 1", "join cat 5", "perm cat lwcxecon.bypass",
				"lock ann", "lock bob", "lock cat", "unlock bob", "money ann", "money bob", "money cat");
		assertTrue(printed.contains("[ann] §eCharged $1.24 for protection. Thank you."));
		assertTrue(printed.contains("[bob] §cYou do not have enought money to lock this! Requires $1.24"));
		assertTrue(printed.contains("[cat] §eYou have bypassed the protection refund"));
		// With a charge of 1.239, ann drops from 5 to 3.761, bob is refused and keeps 1.0, and cat
		// bypasses the charge and keeps 5.0.
		assertTrue(printed.endsWith("ann has 3.761\nbob has 1.0\ncat has 5.0\n"));
	}

	@Test
	void unlockRefundsOnlineAndOfflineOwnersButNoBypasser() throws Exception {
		String printed = run(start("1.239}\nHooks: {" + BRIDGE + ": true}", BRIDGE), "join ann 5", "join bob 5", "join cat 5",
				"lock ann", "lock bob", "lock cat", "perm cat lwcxecon.bypass", "quit bob", "unlock ann", "unlock bob", "unlock cat",
				"money ann", "money bob", "money cat");
		assertTrue(printed.contains("[ann] §eRefunded $1.24 for protection removal."));
		// bob quit before unlock, so his 1.239 refund goes to the bridge's offline money. cat got
		// the bypass permission after paying, so gets nothing back.
		assertTrue(printed.endsWith("ann has 5.0, offline 0.0\nbob has 3.761, offline 1.239\ncat has 3.761, offline 0.0\n"));
		assertTrue(run(start("1}"), "join bob 5", "lock bob", "quit bob", "unlock bob", "money bob").endsWith("bob has 5.0\n"));
	}

	@Test
	void reloadAppliesTheEditedConfig() throws Exception {
		Server server = start("1}");
		Files.write(CONFIG, "LWCEcoAddonSettings: {ProtectionCharge: 2, RefundAfterUnlock: true}".getBytes());
		assertTrue(run(server, "reload", "join ann 5", "lock ann", "money ann").endsWith("ann has 3.0\n"));
	}

	@Test
	void bridgeHookIsFoundOrStopsTheServer() throws Exception {
		String hook = "0}\nHooks: {" + BRIDGE + ": true, StopIfHooksNotFound: true}";
		assertTrue(run(start(hook, BRIDGE)).startsWith("§aHooked into " + BRIDGE));
		assertTrue(start(hook).stopped);
	}

	@Test
	void negativeChargeChargesNothingAndIsWrittenBackAsZero() throws Exception {
		assertTrue(run(start("-1}"), "join ann 5", "lock ann", "money ann").endsWith("ann has 5.0\n"));
		assertTrue(new String(Files.readAllBytes(CONFIG)).contains("ProtectionCharge: '0.0'"));
	}
}
