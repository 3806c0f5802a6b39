/*
 * Loads properties.yml from the plugin's data folder into fields for charge settings and the
 * version-check flag. doConfig must run before those fields are read, since they stay null or zero
 * until then. A missing file is created with default values.
 */
package net.gb.chrizc.atm;

import java.io.File;

import org.bukkit.util.config.Configuration;

public class ATMProps {

	private final ATM plugin;
	Configuration file;
	
	Boolean charges;
	Boolean chargepct;
	Boolean checkVersion;
	double withdrawcharge;
	double depositcharge;

	public ATMProps(final ATM instance) {
		this.plugin = instance;
	}

	public void doConfig() {
		this.file = new Configuration(new File(this.plugin.getDataFolder(),"properties.yml"));
		this.file.load();
		// Existence is checked after loading; when the file is missing, the defaults are set and
		// saved, which writes the file.
		if(new File(this.plugin.getDataFolder(),"properties.yml").exists()){
			System.out.println("[ATM] Configuration file loaded!");
		} else { 
			// set the default values and save
			file.setProperty("enableCharges", true);
			file.setProperty("chargePercentage", true);
			file.setProperty("withdrawCharge", 5);
			file.setProperty("depositCharge", 2.5);
			file.setProperty("checkVersion", true);
			file.save();

			System.out.println("[ATM] Configuration file created with default values!");
		} 
		// An existing file without this key gets it added and saved.
		if(file.getProperty("checkVersion") == null){
			file.setProperty("checkVersion", true);
			file.save();
		}

		// The fallbacks match the written defaults, so keys missing from a loaded file read as the
		// same values.
		this.charges = file.getBoolean("enableCharges", true);
		this.chargepct = file.getBoolean("chargePercentage", true);
		this.checkVersion = file.getBoolean("checkVersion", true); // default to true
		this.withdrawcharge = file.getDouble("withdrawCharge", 5);
		this.depositcharge = file.getDouble("depositCharge", 2.5);

	} 

}
