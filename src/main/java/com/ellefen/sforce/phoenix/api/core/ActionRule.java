/*
 * Holds one rule that decides whether a REST response matches and which ResultStatus to report
 * when it does. A rule either searches the raw body bytes for a byte pattern (no path) or compares
 * the text at a JSON path with a string (path set). Rules come from a "path~text" plus
 * "STATUS,message" pair, from explicit values, or from an Action XML element. writeXml and readXml
 * carry the same path, text or match, and message attributes, so a rule written out reads back
 * with the same matching behaviour.
 */
package com.ellefen.sforce.phoenix.api.core;

import com.ellefen.sforce.externals.com.fasterxml.jackson.databind.JsonNode;
import com.ellefen.sforce.util.ByteSearcher;
import com.ellefen.sforce.util.UtilException;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;

public class ActionRule {
	private final String path;
	/**
	 * Either a byte[] searched in the raw body or a String compared with a JSON field; null makes
	 * the rule match everything.
	 */
	private final Object matchValue;
	private final ResultStatus actionType;
	private final String message;

	private final static ByteSearcher matcher = new ByteSearcher();

	public static final String ACTION_ELEMENT = "Action";

	public ActionRule(String pathAndValue, String actionText) {
		if (pathAndValue == null) {
			this.path = null;
			this.matchValue = null;
		} else {
			// "path~text" compares a JSON field; without '~' the whole value is a byte pattern
			int sep = pathAndValue.indexOf('~');
			this.path = (sep == -1) ? null : pathAndValue.substring(0, sep);
			if (sep == -1)
				this.matchValue = pathAndValue.getBytes(CoreUtils.UTF8);
			else
				this.matchValue = pathAndValue.substring(sep + 1);
		}
		// Only the first comma splits, so the message may itself contain commas.
		int sep = actionText.indexOf(',');
		if (sep > -1) {
			this.actionType = ResultStatus.valueOf(actionText.substring(0, sep));
			this.message = actionText.substring(sep + 1);
		} else {
			this.actionType = ResultStatus.valueOf(actionText);
			message = null;
		}
	}

	public ActionRule(String path, Object pattern, ResultStatus action, String message) {
		this.path = path;
		this.matchValue = pattern;
		this.actionType = action;
		this.message = message;
	}

	public boolean matches(RestResponse response) {
		// A rule without a match value matches any response, even a null one.
		if (matchValue == null)
			return true;
		if (response == null)
			return false;
		if (this.path == null) {
			int foundIdx = -1;
			if (response.getBody() != null) {
				try {
					// A UtilException while reading or searching is swallowed, which leaves
					// foundIdx at -1 so the rule reports no match.
					byte[] resource = response.getBody().getBytes(512);
					foundIdx = matcher.indexOf(resource, (byte[])matchValue, 0, resource.length);
				} catch (UtilException e) {
				}
				return foundIdx > -1;
			} else
				return false;
		} else if (response.isNonJson()) {
			return false;
		} else {
			if (response.getJson() == null)
				return false;
			JsonNode fragment = CoreUtils.getNode(response.getJson(), this.path);
			if (fragment == null)
				return false;
			// The String form of matchValue is compared with the node's text exactly, with no
			// trimming or case folding.
			return fragment.asText().equals(this.matchValue);
		}
	}

	public ResultStatus getActionType() {
		return actionType;
	}

	public String getMessage() {
		return message;
	}

	/**
	 * Returns text only for byte-pattern rules; path rules give null.
	 */
	public String getMatchText() {
		return matchValue instanceof byte[] ? new String((byte[])matchValue, CoreUtils.UTF8) : null;
	}

	// Replaces each {path} in the message with the matching value from the response JSON
	public String formatMessage(RestResponse response) {
		String ret = message;
		JsonNode json = response == null ? null : response.getJson();
		if (json == null || ret == null)
			return ret;
		int openCurly = ret.indexOf('{');
		int closeCurly;
		// The loop stops when no '{' remains or a '{' has no closing '}', leaving that tail as
		// written.
		while ((closeCurly = openCurly == -1 ? -1 : ret.indexOf('}', openCurly)) != -1) {
			JsonNode target = CoreUtils.getNode(json, ret.substring(openCurly + 1, closeCurly));
			// An unknown path inserts the whole JSON document; for example "Failed: {error.code}"
			// becomes "Failed: E1" when error.code is "E1".
			String targetText = (target == null) ? json.toString() : target.asText();
			ret = ret.substring(0, openCurly) + targetText + ret.substring(closeCurly + 1);
			// Searching resumes after the inserted text, so braces inside a substituted value are
			// not expanded again.
			openCurly = ret.indexOf('{', openCurly + targetText.length());
		}
		return ret;
	}

	@Override
	public String toString() {
		return this.message == null ? this.actionType.toString() : this.actionType.toString() + ':' + this.message;
	}

	public void writeXml(XMLStreamWriter out, int row) throws XMLStreamException {
		out.writeStartElement(ACTION_ELEMENT);
		// row packs the operation and code as operation index * 1000 + code; row 2005 writes code
		// "5" and the third OperationType.
		out.writeAttribute("code", Integer.toString(row % 1000));
		out.writeAttribute("operation", OperationType.values()[row / 1000].toString());
		out.writeAttribute("action", actionType.toString());
		if (path != null)
			out.writeAttribute("path", path);
		if (matchValue instanceof String)
			out.writeAttribute("text", (String) matchValue);
		if (matchValue instanceof byte[])
			out.writeAttribute("match", new String((byte[])matchValue, CoreUtils.UTF8));
		if (!CoreUtils.isEmpty(message))
			out.writeAttribute("message", message);
		out.writeEndElement();
	}

	public static ActionRule readXml(XMLStreamReader in) {
		ResultStatus act = ResultStatus.valueOf(in.getAttributeValue(null, "action"));
		String path = in.getAttributeValue(null, "path");
		String message = in.getAttributeValue(null, "message");
		// "text" wins over "match" when both are present; only "match" is turned back into a byte
		// pattern. The code and operation attributes are not read.
		Object matchValue = in.getAttributeValue(null, "text");
		if (matchValue == null) {
			matchValue = in.getAttributeValue(null, "match");
			if (matchValue != null)
				matchValue = ((String)matchValue).getBytes(CoreUtils.UTF8);
		}
		return new ActionRule(path, matchValue, act, message);
	}
}
