// Stand-in for the Register payment library's Methods (not served): the payment method in use, if any.
package com.nijikokun.register.payment;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;

public class Methods {
	private Method method;

	public boolean hasMethod() {
		return method != null;
	}

	/** Takes the first enabled plug-in that is a payment method. */
	public boolean setMethod(PluginManager manager) {
		for (Plugin plugin : manager.getPlugins()) {
			if (plugin.isEnabled() && plugin instanceof Method) {
				method = (Method) plugin;
				return true;
			}
		}
		return false;
	}

	public boolean checkDisabled(Plugin plugin) {
		return plugin == method;
	}

	public Method getMethod() {
		return method;
	}

	public void reset() {
		method = null;
	}
}
