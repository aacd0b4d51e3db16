/*
 * Lists the authentication schemes an Authenticator can report through getType; each constant
 * overrides toString with a display label.
 */
package com.ellefen.sforce.phoenix.api.auth;

public enum AuthType {
	None {
		@Override
		public String toString() {
			return "None";
		}
	},
	Basic {
		@Override
		public String toString() {
			return "Basic";
		}
	},	
	/**
	 * The label "Param" differs from the constant name, so Enum.valueOf fails on this label;
	 * valueOf needs name(), here "Parameter".
	 */
	Parameter {
		@Override
		public String toString() {
			return "Param";
		}
	},	
	Header {
		@Override
		public String toString() {
			return "Header";
		}
	},	
	Digest {
		@Override
		public String toString() {
			return "Digest";
		}
	},	
	Trusted {
		@Override
		public String toString() {
			return "Trusted";
		}
	},
	/**
	 * The OAuth labels carry underscores and version numbers ("OAuth_1.0", "OAuth_2.0"), so they
	 * also cannot be passed back to valueOf.
	 */
	OAuth1 {
		@Override
		public String toString() {
			return "OAuth_1.0";
		}
	},
	OAuth2 {
		@Override
		public String toString() {
			return "OAuth_2.0";
		}
	},
	LDAP {
		@Override
		public String toString() {
			return "LDAP";
		}
	},
	Cookie {
		@Override
		public String toString() {
			return "Cookie";
		}
	},
	Kerberos {
		@Override
		public String toString() {
			return "Kerberos";
		}
	},
	Custom {
		@Override
		public String toString() {
			return "Custom";
		}
	},
	UserDefined {
		@Override
		public String toString() {
			return "UserDefined";
		}
	};
}
