/*
 * Narrows HosHandler to the fields named in the first list item and renames them. A record with
 * none of those fields is left out, because its field map stays empty.
 */
package com.veltania.xml;

import java.util.HashMap;
import java.util.List;

/**
 * 只取指定字段的 {@link HosHandler}：列表的第一项是调用方给的 tagNodeAndTargetTag，
 * 键是要读的XML标签，值是该字段在结果里的键（为空时沿用标签名）。读到的记录接在它后面。
 * 例如 {YPMC=name} 读 &lt;Row&gt;&lt;YPMC&gt;阿莫西林&lt;/YPMC&gt;&lt;GG&gt;..&lt;/GG&gt;&lt;/Row&gt; 得到 {name=阿莫西林}。
 */
public class MedSaxHandler extends HosHandler {

    private HashMap<String, String> tagNodeAndTargetTag;

    public MedSaxHandler(List<HashMap<String, String>> list) {
        super(list);
        // The list must already hold the mapping at index 0 when this handler is built.
        tagNodeAndTargetTag = list.get(0);
    }

    @Override
    protected String keyOf(String tag) {
        if (!tagNodeAndTargetTag.containsKey(tag)) {
            return null;
        }
        String target = tagNodeAndTargetTag.get(tag);
        return target == null || target.length() == 0 ? tag : target;
    }
}
