package com.ellefen.sforce.portal.impl.props;

import com.ellefen.sforce.portal.impl.util.StringUtil;

import java.util.Properties;

/**
 * Class used to handle Create Map property options.
 */
public class CreateMapProperties {

    /**
     * Private constructor to prevent instantiation
     */
    private CreateMapProperties() {
    }

    /**
     * Return the first non-empty value among the create map and create db properties.
     * @param props The properties to parse
     * @return The property value
     */
    public static String findCreateMap(Properties props) {
        // The lookup order is createmap, cloudcreatemap, createdb, cloudcreatedb. If all are
        // empty, whatever cloudcreatedb holds is returned, possibly null.
        String createDB;
        createDB = props.getProperty("createmap");
        if (StringUtil.isEmpty(createDB))
         {
            createDB = props.getProperty("cloudcreatemap");
        }
        if (StringUtil.isEmpty(createDB))
         {
            createDB = props.getProperty("createdb");
        }
        if (StringUtil.isEmpty(createDB))
         {
            createDB = props.getProperty("cloudcreatedb");
        }
        return createDB;
    }

}
