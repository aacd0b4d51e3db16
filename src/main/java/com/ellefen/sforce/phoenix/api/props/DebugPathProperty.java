/*
 * Checks and rewrites the record and playback debug paths. normalize runs each raw value through
 * resolveRecordDirectory and stores an absolute path or an empty string. validate checks the raw
 * strings: playback must be an existing directory, an existing record file must be under a day old
 * by creation time, and the two may not both be set.
 */
package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.ErrorFactory;
import com.ellefen.sforce.phoenix.api.core.CoreUtils;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyException;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;

/**
 * A property validator/normalizer for a path that either contains data [PLAYBACK]
 * or is expected to contain data [RECORD].
 */
public class DebugPathProperty implements PropertyValidator
{
    /**
     * Shared instance; the class has no other fields, so one object serves every caller.
     */
    public static final DebugPathProperty INSTANCE = new DebugPathProperty();

    /**
     * Both settings are rewritten on each call, so an unusable path is cleared to an empty string
     * rather than rejected here.
     */
    @Override
    public void normalize(FactoryAPI api, PropertyDefinition prop, ConfigOptions cfg)
    {
        String sRecord = cfg.getString(PropertyNames.DebugRecord);
        String sPlayback = cfg.getString(PropertyNames.DebugPlayback);
        File fRecord = resolveRecordDirectory(sRecord);
        // Playback goes through the same resolver as record, so a playback value naming a .rec
        // file in an existing directory also survives this step.
        File fPlayback = resolveRecordDirectory(sPlayback);
        String sRecordPath = (fRecord == null ? "" : fRecord.getAbsolutePath());
        String sPlaybackPath = (fPlayback == null ? "" : fPlayback.getAbsolutePath());
        try
        {
            cfg.setValue(PropertyNames.DebugPlayback, sPlaybackPath);
            cfg.setValue(PropertyNames.DebugRecord, sRecordPath);
        }
        catch (PropertyException ex)
        {
            throw ErrorFactory.propertyTypeException(ex);
        }
    }

    /**
     * Resolves a provided path to one of:
     *  - a {@link File} instance
     *  - <code>null</code>
     *
     * @param path, input path
     * @return the input path if it's a directory,
     * the input path if it's a file and the parent is a directory,
     * <code>null</code> otherwise
     */
    static File resolveRecordDirectory(String path)
    {
            // Accepts an existing directory, or a name ending in .rec in any case whose parent
            // directory exists; the file itself need not exist. For example "logs/run1.REC" with
            // an existing logs directory is returned, while a bare "run1.rec" has no parent and
            // yields null.
            if (!CoreUtils.isEmpty(path))
            {
                File f = new File(path);
                if (f.isDirectory())
                    return f;
                else
                    if (f.getParentFile() != null && f.getParentFile().isDirectory() && f.getName().toLowerCase().endsWith(".rec"))
                        return f;
            }
        return null;
    }

    @Override
    public void validate(FactoryAPI api, PropertyDefinition prop,
            ConfigOptions cfg)
    {
        String dr = cfg.getString(PropertyNames.DebugRecord);
        String dp = cfg.getString(PropertyNames.DebugPlayback);
        if (!CoreUtils.isEmpty(dp))
        {
            File d = new File(dp);
            if (!d.isDirectory())
                throw ErrorFactory.newException(9990);
        }
        if (!CoreUtils.isEmpty(dr))
        {
            File f = new File(dr);
            if (f.isFile())
            {
                long cd = getCreationTime(f);
                // If the creation time is unavailable, Long.MIN_VALUE makes this subtraction wrap
                // to a negative number, so the age test does not fire.
                long d = System.currentTimeMillis() - cd;
                // 1 day
                if (d > 86400000L)
                    throw ErrorFactory.newException(9988, new Object[] {f.getAbsoluteFile()});
            }
        }
        // Runs after the single-path checks, so a bad playback directory is reported before the
        // conflict between the two settings.
        if (!CoreUtils.isEmpty(dr) && !CoreUtils.isEmpty(dp))
            throw ErrorFactory.newException(9989);
    }

    static long getCreationTime(File f)
    {
        try
        {
            // Any failure, including a file system without a creationTime attribute, ends in
            // Long.MIN_VALUE.
            FileTime ft = (FileTime)Files.getAttribute(f.toPath(), "creationTime");
            return ft == null ? Long.MIN_VALUE : ft.toMillis();
        }
        catch (Exception e)
        {
            // creation time not available
            return Long.MIN_VALUE;
        }
    }
}
