package com.ellefen.sforce.phoenix.api.props;

import com.ellefen.jdbc.base.BaseConnectionProperties;
import com.ellefen.jdbc.base.BaseDriverPropertyInfos;
import com.ellefen.portal.api.FactoryAPI;
import com.ellefen.sforce.phoenix.api.auth.Authenticator;
import com.ellefen.sforce.portal.impl.props.ConfigOptions;
import com.ellefen.sforce.portal.impl.props.PropertyDefinition;
import com.ellefen.sforce.portal.impl.props.PropertyFormatter;
import com.ellefen.sforce.portal.impl.props.PropertyLoader;
import com.ellefen.sforce.portal.impl.props.PropertySchema;
import com.ellefen.sforce.portal.impl.props.PropertyValidator;

/**
 * The connection options of a driver and the ways it can authenticate. A driver subclass declares
 * its options on getTemplate() and lists its authenticators.
 */
public abstract class SessionProperties implements PropertyNames
{
    /**
     * Sets the user hash option to the digest of the secrets, so that sessions opened with other
     * credentials do not share an identity.
     */
    public static class UserHashNormalizer implements PropertyValidator
    {
        public static final UserHashNormalizer INSTANCE = new UserHashNormalizer();

        @Override
        public void normalize(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
        {
            // Options without secrets (a stored form hides them) keep the hash they give.
            if (!options.hasSecrets() && options.getValue(def.getName()) != null)
                return;
            DriverProperties.setValue(fapi, options, def.getName(), options.getSecretsDigest());
        }
    }

    /**
     * Clears an empty refresh token, so that an access token is used as it is.
     */
    public static class RefreshTokenCleaner implements PropertyValidator
    {
        public static final RefreshTokenCleaner INSTANCE = new RefreshTokenCleaner();

        @Override
        public void normalize(FactoryAPI fapi, PropertyDefinition def, ConfigOptions options)
        {
            char[] token = options.getSecret(RefreshToken);
            if (token != null && token.length == 0)
                DriverProperties.setValue(fapi, options, RefreshToken, null);
        }
    }

    private final PropertyLoader template = new PropertyLoader();

    /**
     * @param bundleName the resource bundle of the option labels; a missing bundle leaves them
     *            without labels
     */
    public SessionProperties(String bundleName)
    {
        DriverProperties.addBundle(template, bundleName);
    }

    public PropertySchema getTemplate()
    {
        return template;
    }

    /**
     * The authenticators of the driver; the first is the one used when no other is named.
     */
    public abstract Authenticator[] getAuthenticationModels();

    /**
     * @param name the name or type of an authenticator, in any case
     */
    public Authenticator getAuthenticationModel(String name)
    {
        Authenticator[] models = getAuthenticationModels();
        for (Authenticator model : models)
        {
            if (model.getName().equalsIgnoreCase(name) || model.getType().name().equalsIgnoreCase(name))
                return model;
        }
        return models[0];
    }

    /**
     * The options of a connection string, with the defaults of the others.
     */
    public ConfigOptions createProperties(FactoryAPI factory, String options)
    {
        return DriverProperties.parse(factory, getTemplate(), options);
    }

    /**
     * Describes the connection properties to Driver.getPropertyInfo, with their defaults, which a
     * connection takes for the properties it is not given.
     */
    public void loadDriverPropertyInformation(BaseDriverPropertyInfos infos)
    {
        DriverProperties.describe(getTemplate(), infos, true);
    }

    /**
     * The connection string of the template's properties set in props, "Name=value;...;Name=value" with the
     * template's names: the loggable ones (kept with the schema map), or with secrets the others
     * (passwords, tokens and the rest, given to the engine only at connect).
     */
    public String buildConnectionString(BaseConnectionProperties props, boolean secrets)
    {
        StringBuilder sb = new StringBuilder();
        for (String name : props.stringPropertyNames())
        {
            PropertyDefinition def = getTemplate().findProperty(name);
            if (def == null || def.isLoggable() == secrets)
                continue;
            PropertyFormatter.appendProperty(sb, def.getName(), props.getProperty(name));
        }
        // appendProperty ends each pair with ';': the last one goes, as callers join strings with ';'.
        return sb.length() == 0 ? "" : sb.substring(0, sb.length() - 1);
    }
}
