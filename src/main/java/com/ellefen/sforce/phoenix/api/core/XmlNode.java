package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ArrayNode;
import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element (or attribute, or text) of a parsed XML document, as XmlToJson builds the tree: an
 * element holds its children in document order, an attribute or text holds its value.
 */
class XmlNode
{
	static String footprint = "$Revision$";

	final XmlNode parent;
	private final String prefix;
	private final String name;
	private final String value;
	private final List<XmlNode> children = new ArrayList<XmlNode>();

	/**
	 * The root, which only holds the document's top element.
	 */
	XmlNode()
	{
		this(null, null, null, null);
	}

	private XmlNode(XmlNode parent, String prefix, String name, String value)
	{
		this.parent = parent;
		this.prefix = prefix;
		this.name = name;
		this.value = value;
	}

	XmlNode addChild(String prefix, String name, String value)
	{
		XmlNode child = new XmlNode(this, prefix, name, value);
		children.add(child);
		return child;
	}

	/**
	 * The children as a JSON object: each name once, in the order first seen; a name that occurs
	 * more than once holds an array. A child without children is its value (null for an empty
	 * element), one with children an object.
	 */
	JsonNode toJson()
	{
		ObjectNode object = CoreUtils.JSON_MAPPER.createObjectNode();
		Map<String, List<XmlNode>> byName = new LinkedHashMap<String, List<XmlNode>>();
		for (XmlNode child : children)
		{
			List<XmlNode> same = byName.get(child.name);
			if (same == null)
			{
				same = new ArrayList<XmlNode>();
				byName.put(child.name, same);
			}
			same.add(child);
		}
		for (Map.Entry<String, List<XmlNode>> entry : byName.entrySet())
		{
			List<XmlNode> same = entry.getValue();
			if (same.size() == 1)
			{
				object.set(entry.getKey(), same.get(0).valueJson());
			}
			else
			{
				ArrayNode array = object.putArray(entry.getKey());
				for (XmlNode node : same)
					array.add(node.valueJson());
			}
		}
		return object;
	}

	private JsonNode valueJson()
	{
		if (!children.isEmpty())
			return toJson();
		return value == null ? CoreUtils.JSON_MAPPER.getNodeFactory().nullNode()
				: CoreUtils.JSON_MAPPER.getNodeFactory().textNode(value);
	}
}
