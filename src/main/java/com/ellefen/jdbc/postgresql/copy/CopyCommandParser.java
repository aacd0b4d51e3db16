package com.ellefen.jdbc.postgresql.copy;

import java.text.ParseException;

/**
 * A class to check COPY commands for a {LOCALFILE 'file_path'} clause;
 * allows copying a local file with COPY FROM STDIN or COPY TO STDOUT.
 */
public class CopyCommandParser {
	/**
	 * Without a LOCALFILE clause the SQL is returned unchanged and the path is null. Example: COPY
	 * t FROM {LOCALFILE 'a.csv'} gives COPY t FROM STDIN and path a.csv.
	 */
	public static ParsedCopyCommand parseCopyCommand(String sql) throws ParseException 
	{
		final char LPAREN = '(', RPAREN = ')';
		final char LBRACE = '{', RBRACE = '}';
		final char QUOTE = '\'', DQUOTE = '"';
		final char SPACE = ' ';

		char c;
		int i;
		boolean inParens = false;

		StringBuilder sb = new StringBuilder();

		boolean isLocalFile = false;
		String direction = null;
		StringBuilder word = new StringBuilder();
		int startPos = 0, fileSpecLength = 0;

		for (i = 0; i < sql.length(); ) {
			c = sql.charAt(i);
			if (c == LPAREN)
				inParens = true;
			else if (c == RPAREN)
				inParens = false;

			if (isLocalFile) {
				// Both quote kinds are dropped anywhere inside the clause; spaces only at its
				// ends.
				if ((c == SPACE && sb.length() == 0) || c == QUOTE || c == DQUOTE) {
					// trim white space, quotes
					i++;
					continue;
				}
				else if (c == RBRACE) {
					 // done with file spec
					fileSpecLength = (i + 1);
					// Moving past the end stops the scan at the first closing brace.
					i = sql.length() + 1;
					break;
				}
				else {
					sb.append(c);
					i++;
					continue;
				}
			}
			
			// Inside parentheses every character ends a word, so keywords in a column list are
			// never matched.
			if ((inParens || (c < 'A' || c > 'Z') && (c < 'a' || c > 'z'))) {
				// Not a word letter - process parsed word
				String parsedWord = word.toString().toUpperCase();
				if (Character.isWhitespace(c)) {
					// See if we have a keyword
					if (parsedWord.equals("FROM")) {
						// Reading a local file into the database
						direction = "STDIN";
					}
					else if (parsedWord.equals("TO"))
					{
						// Reading from the DB and writing to a local file
						direction = "STDOUT";
					}
					else if (parsedWord.equals("LOCALFILE")) {
						isLocalFile = true;
					}
				}
				// startPos keeps the last opening brace seen after FROM or TO. STDIN or STDOUT is
				// spliced in there.
				if (direction != null) {
					if (c == LBRACE)
						startPos = i;
				}
				word.delete(0, word.length());
				i++;
			}
			else {
				// Building up the word - just consume it
				word.append(c);
				i++;
			}
		}

		// LOCALFILE was seen but no closing brace followed.
		if (isLocalFile && fileSpecLength == 0)
			throw new ParseException("The file used to perform " +
				"COPY FROM/TO operation should be in the format " +
				"{LOCALFILE 'file_path'}", 0);

		String filename = null;

		while (sb.length() > 0 && sb.charAt(sb.length() - 1) == SPACE)
			sb.setLength(sb.length() - 1);

		if (sb.length() > 0) {
			filename = sb.toString();
			// Extract the query from before and after the LOCALFILE clause. "direction" is STDIN if "COPY FROM",
			// STDOUT if "COPY TO".  So replace the file spec with STDIN/STDOUT and append it to the query.
			sql = sql.substring(0, startPos) + direction + sql.substring(fileSpecLength, sql.length());
		}

		return new ParsedCopyCommand(filename, sql, direction);
	}

	public static class ParsedCopyCommand {
		private String filePath;
		private String sql;
		private String direction;

		private ParsedCopyCommand(String filePath, String sql, String direction) {
			this.filePath = filePath;
			this.sql = sql;
			this.direction = direction;
		}

		public String getFilePath() {
			return filePath;
		}

		public String getSql() {
			return sql;
		}

		public String getDirection() {
			return direction;
		}
	}
}
