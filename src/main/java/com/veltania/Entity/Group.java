/*
 * Wraps a list that starts empty, so getList is non-null unless setList passes null.
 */
package com.veltania.Entity;

import java.util.ArrayList;
import java.util.List;

public class Group {

  private group2 gp;

  private List<group2> list = new ArrayList<group2>();

  public List<group2> getList() {
    return list;
  }

  public void setList(List<group2> list) {
    this.list = list;
  }
}
