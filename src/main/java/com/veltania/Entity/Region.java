/*
 * Holds one region entry (ids, sequence numbers, name, province data and a list of child regions)
 * and can build one from a JSON object. Setters store values as given, and nothing links the
 * province fields to the child list.
 */
package com.veltania.Entity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Region {
	private int CitySequence;
	private int ProvinceSeqence;
	private int RegionId;
	private String Name;
	private int ProvinceId;
	private String Province;


	public int getCitySequence() {
		return CitySequence;
	}

	public void setCitySequence(int citySequence) {
		CitySequence = citySequence;
	}

	public int getProvinceSeqence() {
		return ProvinceSeqence;
	}

	public void setProvinceSeqence(int provinceSeqence) {
		ProvinceSeqence = provinceSeqence;
	}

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

	public List<Region> getSubRegions() {
		return SubRegions;
	}

	public void setSubRegions(List<Region> subRegions) {
		SubRegions = subRegions;
	}

	/**
	 * Starts as an empty list, so getSubRegions returns a usable list until setSubRegions replaces
	 * it, possibly with null.
	 */
	private List<Region> SubRegions = new ArrayList<Region>();

	public int getProvinceId() {
		return ProvinceId;
	}

	public void setProvinceId(int provinceId) {
		ProvinceId = provinceId;
	}

	public String getProvince() {
		return Province;
	}

	public void setProvince(String province) {
		Province = province;
	}

	/**
	 * Reads only RegionId and Name, so the other ints stay 0 and the strings stay null. On a
	 * JSONException the trace is printed and the partly filled region is returned. For example, a
	 * missing Name leaves RegionId set and Name null. A null o throws NullPointerException, which
	 * is not caught.
	 */
	public static Region jsonToRegion(JSONObject o){
		Region region =new Region();
		try {
			region.setRegionId(o.getInt("RegionId"));
			region.setName(o.getString("Name"));
          } catch (JSONException e) {
            e.printStackTrace();
          }
		    return region;
	}
}
