/*
 * Holds the permission names for one request, filled through the nested Builder.
 */
package com.evmetro.lib.permission;

/**
 * 一次权限申请的参数
 */
public class AcpOptions {

    private final String[] mPermissions;

    private AcpOptions(Builder builder) {
        mPermissions = builder.mPermissions;
    }

    public String[] getPermissions() {
        return mPermissions;
    }

    public static class Builder {

        /**
         * Defaults to an empty array, so build() without setPermissions yields zero permissions
         * rather than null; setPermissions stores the varargs array as passed.
         */
        private String[] mPermissions = new String[0];

        public Builder setPermissions(String... permissions) {
            mPermissions = permissions;
            return this;
        }

        public AcpOptions build() {
            return new AcpOptions(this);
        }
    }
}
