/*
 * Runs a bulk load batch by batch with no server-side job. Each added batch gets the next index,
 * starting at zero, and is applied at once through the session's changeRows, whose returned counts
 * are summed. startJob and endBulk only set or clear the started flag, and endBulk returns the
 * running total without adding anything to the errors list.
 */
package com.ellefen.jdbc.sforce.adapter;

import com.ellefen.sforce.phoenix.api.AbstractRestSession;
import com.ellefen.sforce.phoenix.api.ApiException;
import com.ellefen.sforce.phoenix.api.io.BulkJob;
import com.ellefen.sforce.phoenix.api.io.Batch;
import com.ellefen.sforce.phoenix.api.io.ErrorDetail;

import java.util.ArrayList;

/**
 * Bulk job that applies each batch as row changes
 * through the session.
 */
public class SfBulkSoapJob extends BulkJob {
    static String footprint = "$Revision$";
    private int batchIndex;
    private int rowsChanged;

    protected SfBulkSoapJob(AbstractRestSession inSession, JobInfo jobInfo) {
        super(inSession, jobInfo);
    }

    @Override
    public void addBatch(Batch batch) throws ApiException {
        // Post-increment means the first batch gets index 0, the next 1, and so on.
        batch.setIndex(batchIndex++);
        SfSession adapter = (SfSession) this.adapter;
        rowsChanged += adapter.changeRows(batch);
    }

    @Override
    public int endBulk(int status, ArrayList<ErrorDetail> errors) throws ApiException {
        started = false;
        return rowsChanged;
    }

    @Override
    public int getMaxBatchSize() {
        return 200;
    }

    /**
     * Begins the bulk operation. 
     */
    @Override
    public void startJob() throws ApiException {
        started = true;
    }
}
