/*
 * Enables the plug-in: it loads its settings through ATMProps and registers one listener for sign
 * placement and one for player clicks. A single shared listener handles plug-in enable and disable
 * events. Last, it takes the Permissions plug-in's handler if that plug-in is present and enabled.
 */
package net.gb.chrizc.atm;

import com.nijiko.permissions.PermissionHandler;
import com.nijikokun.bukkit.Permissions.Permissions;
import com.nijikokun.register.payment.Methods;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class ATM extends JavaPlugin {
	public Methods Method = new Methods();
	public static PermissionHandler permissionHandler;

	@Override
	public void onEnable() {
		ATMProps props = new ATMProps(this);
		props.doConfig();

		PluginManager pm = getServer().getPluginManager();
		ATMPluginListener pluginListener = new ATMPluginListener(this);
		pm.registerEvent(Event.Type.PLAYER_INTERACT, new ATMPlayerListener(this, props), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.SIGN_CHANGE, new ATMBlockListener(this), Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLUGIN_ENABLE, pluginListener, Event.Priority.Normal, this);
		pm.registerEvent(Event.Type.PLUGIN_DISABLE, pluginListener, Event.Priority.Normal, this);

		Plugin permissions = pm.getPlugin("Permissions");
		// Null when Permissions is missing or not enabled. This line runs only on enable, so
		// Permissions must already be enabled for its handler to be taken here.
		permissionHandler = permissions != null && permissions.isEnabled() ? ((Permissions) permissions).getHandler() : null;
		System.out.println("[ATM] Plugin enabled.");
	}

	@Override
	public void onDisable() {
		System.out.println("[ATM] Plugin disabled.");
	}
}
