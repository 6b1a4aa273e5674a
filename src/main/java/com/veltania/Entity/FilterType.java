/*
 * Exposes a child list and desc directly, and child starts null, not empty.
 */
package com.veltania.Entity;

import java.util.List;

public class FilterType {
  public List<String> child;
  public String        desc;
}
