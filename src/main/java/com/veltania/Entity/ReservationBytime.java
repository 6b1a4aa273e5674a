/*
 * Carries a single schedule_num string, stored and returned as given.
 */
package com.veltania.Entity;

public class ReservationBytime implements BaseRequest{
	private String schedule_num;

	public String getSchedule_num() {
		return schedule_num;
	}

	public void setSchedule_num(String schedule_num) {
		this.schedule_num = schedule_num;
	}



}
