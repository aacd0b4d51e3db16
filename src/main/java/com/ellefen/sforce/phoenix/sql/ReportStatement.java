/*
 * Runs a stored routine, set with setReport, as a statement. prepare() creates a ReportCommand.
 * Its execute() looks up a data adapter by the statement's identifier name, builds parameter
 * metadata when the routine's parameters are initialized, runs the routine and derives column
 * metadata from the returned reader's fields. The reader is wrapped in a data result, and because
 * returnsResult() is 1 here, that result is also stored in the last slot of the session's result
 * slots.
 */
package com.ellefen.sforce.phoenix.sql;

import com.ellefen.sforce.phoenix.api.io.BaseDataAdapter;
import com.ellefen.sforce.phoenix.api.io.TabularReader;
import com.ellefen.sforce.phoenix.api.metadata.DataType;
import com.ellefen.sforce.phoenix.api.metadata.Routine;
import com.ellefen.sforce.phoenix.sql.navigator.ReportQueryProcessor;
import com.ellefen.sforce.phoenix.sql.result.Result;
import com.ellefen.sforce.phoenix.sql.result.ResultMeta;
import com.ellefen.sforce.phoenix.sql.types.ColumnType;

import java.sql.ParameterMetaData;

public class ReportStatement extends BaseStatement
{
    public ReportStatement(int type)
    {
        super(type);
    }

    public void setReport(Routine report)
    {
        this.report = report;
    }

    public Routine getReport()
    {
        return report;
    }

    class ReportCommand extends Command
    {
        private ReportStatement    owner;
        // The result columns, which only a run of the report tells: none before the first run.
        private ResultMeta           reportResult = ResultMeta.DEFAULT_META;

        ReportCommand(ReportStatement owner)
        {
            super(44);

            this.owner     = owner;
            // returnsResult() always returns 1 in this class, so executionOrder is 2 unless a
            // subclass overrides it.
            executionOrder = ReportStatement.this.returnsResult() > 0 ? 2
                             : 58;
        }

        @Override
        public Result execute(Session session)
        {
            String name = owner.getIdentifier().name;
            // The adapter is found by the statement identifier's name, which is also the table
            // name given to each ColumnInfo below.
            BaseDataAdapter adapter = session.findAdapter(name);
            DataType[] params = null;

            // Parameter metadata is built only when the report's parameters are initialized.
            // Otherwise params stays null when passed to executeReport, and parameterResult keeps
            // its previous value (at first the metadata of no parameters).
            if (owner.report.isParametersInitialized()) {
                params = new DataType[owner.report.getParameterCount()];
                parameterResult = ResultMeta.newParameterMeta(params.length);

                for (int i = 0; i < params.length; i++) {
                    DataType param = owner.report.getParameter(i);

                    params[i]       = param;
                    // Parameters are labelled "@p0", "@p1" and so on, all with mode IN, and are
                    // marked nullable by 1 or 0.
                    parameterResult.columnLabels[i] = "@p" + i;
                    parameterResult.columnTypes[i]   = ColumnType.forSqlType(param.getSqlType());
                    parameterResult.paramModes[i] = ParameterMetaData.parameterModeIn;
                    parameterResult.paramNullable[i]     = param.isNullable() ? (byte) 1 : (byte) 0;
                }
            }

            TabularReader reader = adapter.executeReport(owner.report, params,
                session.state.resultSlots);

            int c = reader.getFieldCount();

            reportResult = ResultMeta.newResultMeta(c);
            reportResult.nativeTypes = new int[c];

            // One column is built per reader field, with the default string character set and
            // collation and no unqualified table name.
            for (int i = 0; i < c; i++) {
                String label = reader.getName(i);
                String unqualifiedTable = null;
                int colType =
                    ColumnType.toTypeCode(reader.getSqlType(i));
                int nativeType = reader.getNativeType(i);
                com.ellefen.sforce.phoenix.sql.types.CharacterSet typeSet =
                    ColumnType.DEFAULT_STRING_TYPE.getCharacterSet();
                com.ellefen.sforce.phoenix.sql.types.CollationImpl collation =
                    com.ellefen.sforce.phoenix.sql.types.CollationImpl.DEFAULT;

                long     precision = reader.getPrecision(i);
                int      scale     = reader.getScale(i);

                reportResult.columns[i] =
                    new ColumnInfo(null, name, unqualifiedTable, label);
                reportResult.columnTypes[i] =
                    ColumnType.getType(colType, typeSet, collation, precision, scale,
                                                nativeType);
                reportResult.columnLabels[i] = label;
                reportResult.nativeTypes[i] = nativeType;
            }

            Result result = Result.newDataResult(
                new ReportQueryProcessor(session, reader));

            // metaData carries the routine's result columns, while resultMetaData gets the
            // parameter metadata through getUnknownMeta().
            result.metaData = reportResult;
            result.resultMetaData = getUnknownMeta();

            // store the result in the last slot of the session state
            if (owner.returnsResult() > 0) {
                // The stored result overwrites whatever the last slot held.
                session.state.resultSlots[session.state.resultSlots.length
                                               - 1] = result;
            }

            return result;
        }

        @Override
        public ResultMeta getUnknownMeta()
        {
            return parameterResult;
        }

        @Override
        public ResultMeta getDefaultMeta()
        {
            return reportResult;
        }

        @Override
        public String toSql(Session session)
        {
            // Gives the routine's name and description rather than SQL text.
            return owner.report.getName() + " : "
                    + owner.report.getDescription();
        }
    }

    @Override
    public int returnsResult()
    {
        return 1;
    }

    /**
     * This lives on the statement, so each ReportCommand that prepare creates starts from its last
     * value.
     */
    protected ResultMeta parameterResult = ResultMeta.UNKNOWN_META;
    Routine                report;

    @Override
    public void prepare(Session session, BlobFactory blobFactory)
    {
        // Each prepare makes a fresh command, so reportResult goes back to DEFAULT_META until the
        // next run.
        command = new ReportCommand(this);
    }
}
