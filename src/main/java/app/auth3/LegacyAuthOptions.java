package app.auth3;

import api.Api;

/** Options for the legacy auth api; carries no values. */
public final class LegacyAuthOptions implements Api.HasOptions {
}
