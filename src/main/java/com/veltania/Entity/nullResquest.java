/*
 * An empty BaseRequest with no fields, usable where a BaseRequest such as group2's body is
 * required but carries no data.
 */
package com.veltania.Entity;

public class nullResquest implements BaseRequest {
}
