/*
 * Parses a report in quoted CSV form, one character at a time, through a small state machine whose
 * states are inner classes sharing this parser's value buffer, row list, line and column counters
 * and current state. parse reads a whole reader into an SfReportReader. The bulk path
 * (initializeParser, then parseBulk for a stream, then readRow for each further row) pulls rows
 * one at a time across several input streams into an SfBulkReportReader. The first row completed
 * becomes the column names through initialize, and later rows go to addRow.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.phoenix.api.type.ValueConverter;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.logging.Level;

class SfReportParser {
  static String footprint = "$Revision$";

  private final SfError sfError;
  /**
   * Last character read by readRow, or -1 once the current stream is exhausted.
   */
  private int currentChar;
  /**
   * Line and column feed syntax error positions; line also tells EndOfLineState whether a row is a
   * header.
   */
  private int line;
  private int column;
  private final ArrayList<String> rowValues = new ArrayList<String>();
  private final StringBuilder valueBuffer = new StringBuilder();
  /**
   * Each state is a single reused instance, and a transition only reassigns currentState.
   */
  private final ParserState startDoubleQuoteState = new StartDoubleQuoteState();
  private final ParserState valueState = new ValueState();
  private final ParserState endDoubleQuoteState = new EndDoubleQuoteState();
  private final ParserState commaState = new CommaState();
  private final ParserState endOfLineState = new EndOfLineState();
  private final ParserState doneState = new DoneState();
  /**
   * Never reset, so only the first row this parser ever completes is taken as column names.
   */
  private boolean firstRow = true;
  private ParserState currentState;
  /**
   * Set to an SfReportReader by parse or to an SfBulkReportReader by initializeParser; parse
   * clears it before returning.
   */
  private SfReportReaderBase reportReader;
  /**
   * Set by EndOfLineState when it emits a row, so readRow can stop after one row.
   */
  private boolean rowEnded;
  InputStream inputStreams[];
  /**
   * Index into inputStreams of the stream being read in bulk mode.
   */
  private int streamIndex;
  private BufferedReader bufferedReader;

  public void closeBufferedReader() {
    try {
      bufferedReader.close();
    } catch (IOException e) {
      throw ErrorFactory.ioException(e);
    }
  }

  SfReportParser(SfError sfError) {
    this.sfError = sfError;
    bufferedReader =null;
    rowEnded =false;
    streamIndex=0;
  }

  /**
   * column starts at 2 because the machine begins in startDoubleQuoteState, as if the row's
   * opening quote were already read.
   */
  SfReportReader parse(BufferedReader reader) throws ApiException {
    reportReader = new SfReportReader(sfError);
    column = 2;
    line = 1;
    currentState = startDoubleQuoteState;
    valueBuffer.setLength(0);
    rowValues.clear();
    try {
      for (int rc = reader.read(); rc != -1; ++column, rc = reader.read()) {
        currentState.processNextChar((char) rc);
      }
      // A row is only emitted when the character after its newline arrives, so a final row sits
      // pending in EndOfLineState; the fake newline flushes it. For input a","b" plus a newline,
      // the flush stores b and emits [a, b].
      if (currentState == endOfLineState) {
        currentState.processNextChar('\n');
      }
    } catch (IOException e) {
      throw ErrorFactory.ioException(e);
    }
    // Characters collected by DoneState after a blank line are logged here and otherwise dropped.
    if (sfError.logBuilder.isLoggable(Level.FINEST) && valueBuffer.length() > 0) {
      sfError.logBuilder.log(Level.FINEST, "Discarding:\n" + valueBuffer.toString());
    }
    if (reportReader == null) {
      throw sfError.newError(9055);
    }

    // Gives columns that held only nulls a default size.
    reportReader.addRowsDone();

    SfReportReader report = (SfReportReader) reportReader;
    // Drops the parser's reference so the next parse starts a new report.
    reportReader = null;
    return report;
  }
  /**
   * Must run before parseBulk, which relies on inputStreams and on the bulk reader created here.
   */
  public void initializeParser(InputStream[] inputs){
    inputStreams = inputs;
    reportReader= new SfBulkReportReader(sfError,this);
  }
  public SfBulkReportReader getBulkReportreader(){
    return (SfBulkReportReader)reportReader;
  }
  /**
   * Opens stream i as UTF-8 and consumes its first character, which must be the opening quote of
   * the header; then it resets position and state and reads the first row.
   */
  void parseBulk(int i) throws ApiException {
            InputStreamReader in = new InputStreamReader(inputStreams[i], CoreUtils.UTF8);
            bufferedReader = new BufferedReader(in);
            int firstChar;
            try {
                firstChar = bufferedReader.read();
            } catch (IOException e) {
                throw ErrorFactory.ioException(e);
            }
            // if doesn't have the header then done
            if (firstChar != (int) '\"') {
                return;
            }
            column = 2;
            line = 1;
        currentState = startDoubleQuoteState;
            valueBuffer.setLength(0);
            rowValues.clear();
     readRow();
  }
  /**
   * Feeds characters until EndOfLineState emits a row or the stream ends. The emitting character
   * is the next row's opening quote, so the following call resumes in startDoubleQuoteState.
   */
  void readRow() throws ApiException {
      try {

          currentChar = bufferedReader.read();
          while (currentChar != -1) {
              currentState.processNextChar((char) currentChar);
              ++column;
              if(rowEnded){
                  rowEnded =false;
                break;
              }else{
                  currentChar = bufferedReader.read();
              }
          }
         // The stream ran out before a row completed: a row pending after its newline is emitted,
         // otherwise parsing continues with the next stream, whose first row parseBulk reads.
         if(currentChar ==-1 && rowEnded ==false){
              // The stream ended just after a row's newline, so the pending row is flushed as
              // parse does.
              if (currentState == endOfLineState) {
                  currentState.processNextChar('\n');
                  rowEnded =false;
              } else {
              // Any other end, mid-row or after a blank line, advances to the next stream;
              // parseBulk clears the unfinished values.
              streamIndex++;
              if(streamIndex < inputStreams.length){
                  parseBulk(streamIndex);
                  readRow();
              }
              }
          }
          if (currentState == endOfLineState) {
              currentState.processNextChar('\n');
          }
      } catch (IOException e) {
          throw ErrorFactory.ioException(e);
      }
      if (sfError.logBuilder.isLoggable(Level.FINEST) && valueBuffer.length() > 0) {
          sfError.logBuilder.log(Level.FINEST, "Discarding:\n" + valueBuffer.toString());
      }
      if (reportReader == null) {
          throw sfError.newError(9055);
      }
  }
  private ApiException syntaxError() {
    return sfError.reportSyntaxError(line, column);
  }

  /**
   * An empty buffer stores null, so an empty quoted value and an empty field both become null.
   */
  private void appendValueToRow() {
    String value = (valueBuffer.length() == 0) ? null : ValueConverter.canonicalString(valueBuffer.toString());
    rowValues.add(value);
    valueBuffer.setLength(0);
  }

  abstract class ParserState {
    abstract void processNextChar(char ch) throws ApiException;
  }

  /**
   * Entered just after an opening quote: a second quote at once closes an empty value.
   */
  class StartDoubleQuoteState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      if (ch == '\"') {
        currentState = endDoubleQuoteState;
      } else {
        currentState = valueState;
        valueBuffer.append(ch);
      }
    }
  }

  /**
   * Commas and newlines inside quotes are kept as text; only a quote leaves this state.
   */
  class ValueState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      if (ch != '\"') {
        valueBuffer.append(ch);
      } else {
        currentState = endDoubleQuoteState;
      }
    }
  }

  /**
   * Entered after a quote inside a value: another quote makes a literal quote, so "" yields one ".
   * A carriage return or any other character is a syntax error.
   */
  class EndDoubleQuoteState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      if (ch == '\"') {
        valueBuffer.append(ch);
        currentState = valueState;
      } else if (ch == ',') {
        currentState = commaState;
      } else if (ch == '\n') {
        currentState = endOfLineState;
      } else {
        throw syntaxError();
      }
    }
  }

  /**
   * Stores the finished value first, then requires the next value's opening quote, which is
   * consumed here.
   */
  class CommaState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      appendValueToRow();
      if (ch == '\"') {
        currentState = startDoubleQuoteState;
      } else {
        throw syntaxError();
      }
    }
  }

  /**
   * Runs on the character after a row's newline: a quote opens the next row's first value, and a
   * second newline means a blank line or end of input, giving DoneState.
   */
  class EndOfLineState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      appendValueToRow();
      String[] values = new String[rowValues.size()];
      rowValues.toArray(values);
      rowValues.clear();

      if (firstRow) {
        reportReader.initialize(values);
        firstRow = false;
      } else if (line > 1) {
        reportReader.addRow(values);
      }
      rowEnded =true;
      if (ch == '\"') {
        currentState = startDoubleQuoteState;
      } else if (ch == '\n') {
        currentState = doneState;
      }

      // Counts completed rows; column restarts so the next character is counted from 2.
      ++line;
      column = 1;
    }
  }

  class DoneState extends ParserState {
    @Override
    void processNextChar(char ch) throws ApiException {
      valueBuffer.append(ch);
    }
  }
}
