package net.gb.chrizc.atm;

import com.nijikokun.register.payment.Methods;

import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.event.server.PluginEnableEvent;
import org.bukkit.event.server.ServerListener;

public class ATMPluginListener extends ServerListener {

	private ATM plugin;

	public ATMPluginListener(ATM plugin) {
		this.plugin = plugin;
	}

	@Override
	public void onPluginDisable(PluginDisableEvent event) {

		// Check to see if this plugin can be used
		if (plugin.Method != null && plugin.Method.hasMethod()) {

			// Check the disabled plugin instance
			if (plugin.Method.checkDisabled(event.getPlugin())) {
				plugin.Method.reset();
				System.out.println("[ATM] Payment method was disabled. No longer accepting payments.");
			}
		}
	}

	@Override
	public void onPluginEnable(PluginEnableEvent event) {

		// Check to see if we need a payment method
		if (!plugin.Method.hasMethod()) {
			if (plugin.Method.setMethod(plugin.getServer().getPluginManager()) && plugin.Method.hasMethod()) {
				System.out.println("[ATM] Payment method found (" + plugin.Method.getMethod().getName() + " version: " + plugin.Method.getMethod().getVersion() + ")");
			}
		}
	}
}
