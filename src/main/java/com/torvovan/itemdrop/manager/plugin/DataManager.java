/*
 * Answers queries about configured data entries by handing each one to a single DataConfig created
 * with the manager. Every lookup goes through getData, and a null from it counts as absent:
 * isDataExists tests for it, while the two path helpers substitute empty values.
 */
package com.torvovan.itemdrop.manager.plugin;

import core.praya.agarthalib.builder.main.DataBuild;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.torvovan.itemdrop.config.DataConfig;
import com.torvovan.itemdrop.core.component.PluginComponent;
import com.torvovan.itemdrop.plugin.ItemDropPlugin;

public class DataManager extends PluginComponent {

	private final DataConfig dataConfig;
	
	protected DataManager(ItemDropPlugin plugin) {
		super(plugin);
		// Each DataManager builds its own DataConfig, so all queries on this instance read that
		// one object.
		this.dataConfig = new DataConfig(plugin);
	}
	
	public final DataConfig getDataConfig() {
		return this.dataConfig;
	}
	
	public final Collection<String> getDataIds() {
		return this.getDataConfig().getDataIds();
	}
	
	public final Collection<DataBuild> getDatas() {
		return this.getDataConfig().getDataBuilds();
	}
	
	/**
	 * Passes the id straight to the config, with no case folding done here.
	 */
	public final DataBuild getData(String id) {
		return this.getDataConfig().getDataBuild(id);
	}
	
	public final boolean isDataExists(String id) {
		return this.getData(id) != null;
	}
	
	/**
	 * Unknown ids give a fresh empty list, so callers can iterate without a null check.
	 */
	public final List<String> getDataListPath(String id) {
		DataBuild data = this.getData(id);
		return data != null ? data.getListPath() : new ArrayList<String>();
	}
	
	/**
	 * Unknown ids give an empty path rather than null.
	 */
	public final String getPath(String id) {
		DataBuild data = this.getData(id);
		return data != null ? data.getPath() : "";
	}
}
