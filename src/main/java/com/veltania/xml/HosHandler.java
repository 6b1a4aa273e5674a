/*
 * Reads records from XML with a stack of open elements. A start marks the parent as having
 * children, and text collects in the innermost element. At an end, a childless element is filed as
 * a field of its parent, and a parent that holds fields is added to the list as a record.
 */
package com.veltania.xml;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;

/**
 * 把服务端返回的XML按记录读进列表：只含文本的元素是字段（标签名为键、文本为值），
 * 直接含有字段的元素是一条记录，记录结束时按文档顺序加入列表。
 * 例如 &lt;Hos&gt;&lt;Id&gt;1&lt;/Id&gt;&lt;Name&gt;人民医院&lt;/Name&gt;&lt;/Hos&gt; 得到 {Id=1, Name=人民医院}。
 */
public class HosHandler extends DefaultHandler {

    protected List<HashMap<String, String>> list;
    // 当前打开的元素，栈顶是最内层
    private Deque<Node> nodes = new ArrayDeque<>();

    public HosHandler(List<HashMap<String, String>> list) {
        this.list = list;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        if (!nodes.isEmpty()) {
            nodes.peek().hasChild = true;
        }
        // Without namespace support localName is empty, so qName is used instead.
        String name = localName != null && localName.length() > 0 ? localName : qName;
        // 去掉命名空间前缀，如 soap:Body
        nodes.push(new Node(name.substring(name.indexOf(':') + 1)));
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // One element's text can arrive in several chunks, so each chunk is appended.
        if (!nodes.isEmpty()) {
            nodes.peek().text.append(ch, start, length);
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        Node node = nodes.pop();
        if (!node.hasChild) {
            String key = keyOf(node.name);
            if (key != null && !nodes.isEmpty()) {
                nodes.peek().fields.put(key, node.text.toString().trim());
            }
        } else if (!node.fields.isEmpty()) {
            // Only parents that hold fields become records, so wrappers such as soap:Body are
            // skipped; a nested record closes first, so it comes before its parent in the list.
            list.add(node.fields);
        }
    }

    /**
     * 字段在记录里的键；返回 null 表示不要这个字段。
     */
    protected String keyOf(String tag) {
        return tag;
    }

    private static class Node {
        String name;
        boolean hasChild;
        StringBuilder text = new StringBuilder();
        HashMap<String, String> fields = new HashMap<>();

        Node(String name) {
            this.name = name;
        }
    }
}
