/*
 * Holder for two String values that implements BaseRequest and has no status fields.
 */
package com.veltania.Entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AssayKnowledgeResponse implements BaseRequest
{

	private String ASSAY_CODE;

	/**
	 * Only this getter is annotated; the key for ASSAY_NAME follows its getter name.
	 */
	@JSONField(name = "ASSAY_CODE")
	public String getASSAY_CODE()
	{
		return this.ASSAY_CODE;
	}

	public void setASSAY_CODE(String value)
	{
		this.ASSAY_CODE = value;
	}

    private String ASSAY_NAME;

    public String getASSAY_NAME()
    {
        return this.ASSAY_NAME;
    }

    public void setASSAY_NAME(String value)
    {
        this.ASSAY_NAME = value;
    }

    
}
