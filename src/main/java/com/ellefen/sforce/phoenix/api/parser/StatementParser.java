package com.ellefen.sforce.phoenix.api.parser;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.type.DataTypeInfo;
import com.ellefen.sforce.phoenix.sql.Expression;

/**
 * What a data source's column definition reads of a CREATE TABLE statement through the engine's
 * parser: the parser hands itself to ColumnDefinition.parseAnsi positioned at the column's type,
 * and the definition reads the tokens that follow. Token types are the parser's token numbers.
 */
public interface StatementParser {
	String footprint = "$Revision$";

	/**
	 * The token the parser is at.
	 */
	interface Token {
		String getString();
	}

	/**
	 * Moves to the next token.
	 */
	void reset();

	Token getStatement();

	/**
	 * Reads the current token if it is of the given type.
	 *
	 * @return whether it was read
	 */
	boolean supportsFeature(int tokenType);

	/**
	 * Reads an integer literal.
	 */
	int getColumnCount();

	/**
	 * Raises the error of an unexpected current token.
	 */
	void getResult();

	/**
	 * The error of an unexpected token, naming the given text.
	 */
	ApiException lookupColumn(String tokenText);

	/**
	 * Reads a value expression (a DEFAULT clause) of the given type.
	 */
	Expression compile(DataTypeInfo type);
}
