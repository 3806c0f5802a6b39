/*
 * Drives ATM end to end through the stub server. Before each test, System.out is captured, the
 * plugins folder is a temporary directory, and Alice joins with 50 in hand and 200 at the Gold
 * bank; most tests then call start, which enables the economy and loads ATM from target/classes by
 * its plugin.yml. Helpers place a sign by firing SignChangeEvent, click it with
 * PlayerInteractEvent and read back its lines and what the player was told, so assertions check
 * the text ATM wrote and the balances it left.
 */
package net.gb.chrizc.atm;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import com.nijikokun.bukkit.Permissions.Permissions;

import economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs ATM as a server does: loaded through plugin.yml, enabled by the plug-in manager and handed events. */
public class ATMTest {
	/**
	 * The temporary folder serves as the plugins folder, so ATM's settings file is absent at the
	 * start of every test unless start writes one.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private final PrintStream out = System.out;
	/**
	 * Collects everything printed during a test, ATM's log lines included, so tests can search it
	 * with contains; setUp makes the stream autoflush so nothing is held back.
	 */
	private final ByteArrayOutputStream console = new ByteArrayOutputStream();
	private Server server;
	private PluginManager manager;
	private Economy economy;
	private Player alice;
	private ATM atm;

	@Before
	public void setUp() {
		System.setOut(new PrintStream(console, true));
		server = new Server(folder.getRoot());
		manager = server.getPluginManager();
		economy = new Economy();
		// The economy is only added here, not enabled; start enables it, and the payment-method
		// test needs it still disabled when ATM comes up.
		manager.addPlugin("Economy", economy);
		// Alice is not an op, which matters for Global signs; her 50 in hand and 200 at Gold are
		// where every worked sum below begins.
		alice = server.join("Alice", false);
		economy.openAccount("Alice", 50);
		economy.openBankAccount("Gold", "Alice", 200);
	}

	@After
	public void tearDown() {
		System.setOut(out);
	}

	/** Writes plugins/ATM/properties.yml when settings are given, then enables the economy and ATM. */
	private void start(String settings) throws Exception {
		// With null no file is written, so ATM creates the defaults itself, as the first test
		// checks.
		if (settings != null) {
			File file = new File(folder.getRoot(), "ATM/properties.yml");
			file.getParentFile().mkdirs();
			Files.writeString(file.toPath(), settings);
		}
		// The economy is enabled before ATM here; the payment-method test does the reverse to
		// watch ATM pick it up later.
		manager.enablePlugin(economy);
		// Reads plugin.yml from the compiled classes, so the main build must have run, and the
		// plug-in takes the name plugin.yml gives it.
		atm = (ATM) manager.loadPlugin(new File("target/classes"));
		manager.enablePlugin(atm);
	}

	/**
	 * Call before start: ATM takes the Permissions handler only while it is being enabled.
	 */
	private Permissions permissions() {
		Permissions permissions = new Permissions();
		manager.addPlugin("Permissions", permissions);
		manager.enablePlugin(permissions);
		return permissions;
	}

	/**
	 * The block starts blank; after the event the plug-in manager writes the lines the listeners
	 * left onto it, so lines(block) shows whether ATM accepted or rewrote the sign.
	 */
	private Block place(Player player, String... lines) {
		Block block = new Block();
		manager.callEvent(new SignChangeEvent(block, player, lines));
		return block;
	}

	private String click(Player player, Block block) {
		manager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block));
		// Returns only what this click caused, because told clears earlier messages.
		return told(player);
	}

	/** What the player was told since the last call, without colours. */
	private static String told(Player player) {
		// Drops each section sign and the colour character after it, so assertions compare plain
		// text.
		String messages = String.join("\n", player.getMessages()).replaceAll("\u00A7.", "");
		// getMessages hands back the player's own list, so clearing it resets what the next call
		// sees.
		player.getMessages().clear();
		return messages;
	}

	private static String[] lines(Block block) {
		Sign sign = (Sign) block.getState();
		return new String[] {sign.getLine(0), sign.getLine(1), sign.getLine(2), sign.getLine(3)};
	}

	private static String active(ChatColor colour) {
		return colour + "[Active]";
	}

	private void assertBalances(double hand, double bank) {
		assertEquals(hand, economy.getAccount("Alice").balance(), 0.001);
		assertEquals(bank, economy.getBankAccount("Gold", "Alice").balance(), 0.001);
	}

	/**
	 * The default file sets percentage charges of 5 for withdrawals and 2.5 for deposits, which
	 * the fee tests rely on; enabling a second time must read the file rather than write it again.
	 */
	@Test
	public void firstEnableWritesTheDefaultSettingsAndALaterOneLoadsThem() throws Exception {
		start(null);
		assertTrue(console.toString().contains("[ATM] Configuration file created with default values!"));
		String written = Files.readString(new File(folder.getRoot(), "ATM/properties.yml").toPath());
		assertEquals("enableCharges: true\nchargePercentage: true\nwithdrawCharge: 5\ndepositCharge: 2.5\ncheckVersion: true\n", written);
		manager.disablePlugin(atm);
		manager.enablePlugin(atm);
		assertTrue(console.toString().contains("[ATM] Configuration file loaded!"));
	}

	/**
	 * ATM starts before the economy, so it has no payment method until the economy is enabled;
	 * disabling an unrelated plug-in must leave the method in place, while disabling the economy
	 * clears it.
	 */
	@Test
	public void thePaymentMethodIsFoundWhenTheEconomyIsEnabledAndResetWhenItIsDisabled() throws Exception {
		atm = (ATM) manager.loadPlugin(new File("target/classes"));
		manager.enablePlugin(atm);
		assertFalse(atm.Method.hasMethod());
		manager.enablePlugin(economy);
		assertTrue(console.toString().contains("[ATM] Payment method found (Economy version: 1.0)"));
		assertSame(economy, atm.Method.getMethod());
		manager.disablePlugin(permissions());
		assertTrue(atm.Method.hasMethod());
		manager.disablePlugin(economy);
		assertTrue(console.toString().contains("[ATM] Payment method was disabled."));
		assertFalse(atm.Method.hasMethod());
	}

	@Test
	public void placingActivatesEachKindOfSign() throws Exception {
		start(null);
		economy.openAccount("Bob", 0);
		economy.openBankAccount("Gold", "Bob", 0);
		Player olga = server.join("Olga", true);
		assertArrayEquals(new String[] {"[ATM]", "Alice", "Gold", active(ChatColor.AQUA)}, lines(place(alice, "[ATM]", "Personal", "Gold", "")));
		assertArrayEquals(new String[] {"[ATM]", "Global", "Gold", active(ChatColor.YELLOW)}, lines(place(olga, "[ATM]", "Global", "Gold", "")));
		assertArrayEquals(new String[] {"[ATM]", "Private", "Alice", active(ChatColor.LIGHT_PURPLE)}, lines(place(alice, "[ATM]", "Private", "", "")));
		assertEquals(active(ChatColor.GREEN), lines(place(alice, "[ATM]", "Withdraw:10", "Gold", ""))[3]);
		assertEquals(active(ChatColor.GREEN), lines(place(alice, "[ATM]", "Deposit:10", "Gold", ""))[3]);
		assertEquals(active(ChatColor.WHITE), lines(place(alice, "[ATM]", "Transfer", "Bob:10", ""))[3]);
		assertArrayEquals(new String[] {"[ATM]", "Bob:Gold", "10", active(ChatColor.WHITE)}, lines(place(alice, "[ATM]", "BankTransfer", "Bob:Gold", "10")));
		// Without Permissions, only an op may place a Global sign.
		assertEquals("", lines(place(alice, "[ATM]", "Global", "Gold", ""))[3]);
	}

	@Test
	public void withPermissionsEachKindNeedsItsNodeAndAGlobalSignAnOp() throws Exception {
		Permissions permissions = permissions();
		start(null);
		assertEquals("", lines(place(alice, "[ATM]", "Withdraw:10", "Gold", ""))[3]);
		assertEquals("", lines(place(alice, "[ATM]", "Global", "[Private]", ""))[3]);
		assertEquals(active(ChatColor.YELLOW), lines(place(server.join("Olga", true), "[ATM]", "Global", "Gold", ""))[3]);
		permissions.getHandler().grant("Alice", "atm.place.Withdraw");
		permissions.getHandler().grant("Alice", "atm.place.Global");
		assertEquals(active(ChatColor.GREEN), lines(place(alice, "[ATM]", "Withdraw:10", "Gold", ""))[3]);
		Block hand = place(alice, "[ATM]", "Global", "[Private]", "");
		assertEquals(active(ChatColor.YELLOW), lines(hand)[3]);
		assertEquals("[ATM] Your current balance in your hand is: 50.00 coins", click(alice, hand));
	}

	/**
	 * Bob is online but has no Gold account, so the Global sign that shows Alice her 200 refuses
	 * him.
	 */
	@Test
	public void balanceSignsShowTheBalanceTheyName() throws Exception {
		start(null);
		Player bob = server.join("Bob", false);
		Block global = place(server.join("Olga", true), "[ATM]", "Global", "Gold", "");
		assertEquals("[ATM] Your current balance in the Gold bank is: 200.00 coins", click(alice, place(alice, "[ATM]", "Personal", "Gold", "")));
		assertEquals("[ATM] Your current balance in the Gold bank is: 200.00 coins", click(alice, global));
		assertEquals("[ATM] Uh oh, you don't have an account with this bank.", click(bob, global));
		assertEquals("[ATM] Your current balance in your hand is: 50.00 coins", click(alice, place(alice, "[ATM]", "Private", "", "")));
	}

	@Test
	public void aClosedBankOrAccountTurnsBalanceSignsInactive() throws Exception {
		start(null);
		Block personal = place(alice, "[ATM]", "Personal", "Gold", "");
		Block global = place(server.join("Olga", true), "[ATM]", "Global", "Gold", "");
		Block hand = place(alice, "[ATM]", "Private", "", "");
		economy.closeBank("Gold");
		economy.closeAccount("Alice");
		assertEquals("[ATM] Uh-oh, looks like you've closed your account with this bank.", click(alice, personal));
		assertTrue(click(alice, global).endsWith("[ATM] Uh-oh, looks like this bank has been closed."));
		assertEquals("[ATM] Uh-oh, looks like you don't have an economy account.", click(alice, hand));
		for (Block sign : new Block[] {personal, global, hand}) {
			assertEquals(ChatColor.RED + "[Inactive]", lines(sign)[3]);
		}
	}

	/**
	 * The fee is 5 percent of 100, so 5: hand 50 + 100 - 5 = 145, bank 200 - 100 = 100.
	 */
	@Test
	public void withdrawMovesTheAmountFromTheBankToTheHandLessAPercentFee() throws Exception {
		start(null);
		String told = click(alice, place(alice, "[ATM]", "Withdraw:100", "Gold", ""));
		assertTrue(told.startsWith("[ATM] You were charged a fee of 5.00 coins for this transaction."));
		assertBalances(145, 100);
	}

	/**
	 * The fee is 2.5 percent of 40, so 1: hand 50 - 40 = 10, bank 200 + 40 - 1 = 239, so the fee
	 * comes off what reaches the bank.
	 */
	@Test
	public void depositMovesTheAmountFromTheHandToTheBankLessAPercentFee() throws Exception {
		start(null);
		String told = click(alice, place(alice, "[ATM]", "Deposit:40", "Gold", ""));
		assertTrue(told.startsWith("[ATM] You were charged a fee of 1.00 coins for this transaction."));
		assertBalances(10, 239);
	}

	/**
	 * With flat fees of 10 and 4, withdrawing 100 leaves hand 50 + 90 = 140 and bank 100, then
	 * depositing 40 leaves hand 100 and bank 136. Amounts equal to the fee are refused and change
	 * nothing.
	 */
	@Test
	public void aFlatFeeFromTheSettingsIsTakenAndAnAmountNotAboveItRefused() throws Exception {
		start("enableCharges: true\nchargePercentage: false\nwithdrawCharge: 10\ndepositCharge: 4\n");
		click(alice, place(alice, "[ATM]", "Withdraw:100", "Gold", ""));
		click(alice, place(alice, "[ATM]", "Deposit:40", "Gold", ""));
		assertBalances(100, 136);
		assertEquals("[ATM] You can't withdraw less than the withdrawal fee. The current fee is: 10.00 coins", click(alice, place(alice, "[ATM]", "Withdraw:10", "Gold", "")));
		assertEquals("[ATM] You can't deposit less than the deposit fee. The current fee is: 4.00 coins", click(alice, place(alice, "[ATM]", "Deposit:4", "Gold", "")));
		assertBalances(100, 136);
	}

	/**
	 * Only enableCharges is set. With it false, withdrawing 100 gives 150 and 100, then depositing
	 * 40 gives 110 and 140, the full amounts both ways.
	 */
	@Test
	public void noFeeIsTakenWhenTheSettingsTurnChargesOff() throws Exception {
		start("enableCharges: false\n");
		click(alice, place(alice, "[ATM]", "Withdraw:100", "Gold", ""));
		click(alice, place(alice, "[ATM]", "Deposit:40", "Gold", ""));
		assertBalances(110, 140);
	}

	/**
	 * 300 exceeds the bank's 200 and 60 the hand's 50; Bob has a hand account but none at Gold.
	 * After the bank closes, both signs go inactive. Reopening accounts at 100 and 400 does not
	 * revive them: clicks print nothing and the balances hold.
	 */
	@Test
	public void withdrawAndDepositRefuseWithoutFundsOrAccountAndAClosedBankTurnsThemInactive() throws Exception {
		start(null);
		Player bob = server.join("Bob", false);
		economy.openAccount("Bob", 100);
		Block withdraw = place(alice, "[ATM]", "Withdraw:300", "Gold", "");
		Block deposit = place(alice, "[ATM]", "Deposit:60", "Gold", "");
		for (Block sign : new Block[] {withdraw, deposit}) {
			assertEquals("[ATM] You don't have enough funds for this transaction.", click(alice, sign));
			assertEquals("[ATM] Uh-oh, you don't have an account with this bank.", click(bob, sign));
		}
		assertBalances(50, 200);
		economy.closeBank("Gold");
		for (Block sign : new Block[] {withdraw, deposit}) {
			assertEquals("[ATM] Uh-oh, looks like this bank has been closed.", click(alice, sign));
			assertEquals(ChatColor.RED + "[Inactive]", lines(sign)[3]);
		}
		// Once inactive, a sign moves no money even when the bank opens again.
		economy.openAccount("Alice", 100);
		economy.openBankAccount("Gold", "Alice", 400);
		assertEquals("", click(alice, withdraw) + click(alice, deposit));
		assertBalances(100, 400);
	}

	/**
	 * Bob must be online to be told; Alice goes from 50 to 30 and Bob from 5 to 25.
	 */
	@Test
	public void transferMovesMoneyFromHandToHandAndTellsTheRecipient() throws Exception {
		start(null);
		Player bob = server.join("Bob", false);
		economy.openAccount("Bob", 5);
		assertEquals("[ATM] You have transferred 20.00 coins to Bob.\n[ATM] You now have 30.00 coins in your hand.", click(alice, place(alice, "[ATM]", "Transfer", "Bob:20", "")));
		assertEquals("[ATM] Alice has transferred 20.00 coins to you!\n[ATM] You now have 25.00 coins in your hand.", told(bob));
	}

	/**
	 * Bob never joins, and his account closes after the sign is placed. The click reports this and
	 * deactivates the sign, leaving Alice's money unchanged.
	 */
	@Test
	public void transferToAPlayerWithoutAnAccountTurnsTheSignInactive() throws Exception {
		start(null);
		economy.openAccount("Bob", 5);
		Block sign = place(alice, "[ATM]", "Transfer", "Bob:20", "");
		economy.closeAccount("Bob");
		assertEquals("[ATM] Uh-oh, seems like this player no longer has an economy account.", click(alice, sign));
		assertEquals(ChatColor.RED + "[Inactive]", lines(sign)[3]);
		assertBalances(50, 200);
	}

	/**
	 * Moves 30 from Alice's hand, 50 to 20, into Bob's Gold account, 0 to 30.
	 */
	@Test
	public void bankTransferMovesMoneyFromTheHandIntoAnotherPlayersBankAccount() throws Exception {
		start(null);
		economy.openBankAccount("Gold", "Bob", 0);
		assertEquals("[ATM] You have transferred 30.00 coins to Bob's Gold bank account.\n[ATM] You now have 20.00 coins in your hand.", click(alice, place(alice, "[ATM]", "BankTransfer", "Bob:Gold", "30")));
		assertEquals(30, economy.getBankAccount("Gold", "Bob").balance(), 0.001);
	}

	/**
	 * A BankTransfer with no amount is left as written, without activation. Asking for 80 against
	 * a hand of 50 is refused. Once Gold closes, the click deactivates the sign and the hand stays
	 * at 50.
	 */
	@Test
	public void bankTransferRefusesAnEmptyAmountOrMissingFundsAndAGoneAccountTurnsItInactive() throws Exception {
		start(null);
		economy.openBankAccount("Gold", "Bob", 0);
		assertArrayEquals(new String[] {"[ATM]", "BankTransfer", "Bob:Gold", ""}, lines(place(alice, "[ATM]", "BankTransfer", "Bob:Gold", "")));
		// Written active by hand, an empty amount is still not paid.
		assertEquals("", click(alice, place(alice, "[ATM]", "Bob:Gold", "", active(ChatColor.WHITE))));
		Block sign = place(alice, "[ATM]", "BankTransfer", "Bob:Gold", "80");
		assertEquals("[ATM] You don't have enough funds for this transaction.", click(alice, sign));
		economy.closeBank("Gold");
		assertEquals("[ATM] Uh-oh, seems like this player no longer has an account with this bank, or the bank no longer exists.", click(alice, sign));
		assertEquals(ChatColor.RED + "[Inactive]", lines(sign)[3]);
		assertEquals(50, economy.getAccount("Alice").balance(), 0.001);
	}
}
