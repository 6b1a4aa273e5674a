/*
 * Pairs an int RegionId with a String Name, without the child list or JSON parsing that Region
 * has.
 */
package com.veltania.Entity;

public class RootRegion {
	public int getRegionId() {
		return RegionId;
	}

	public void setRegionId(int regionId) {
		RegionId = regionId;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	private int RegionId;
	private String Name;
}
