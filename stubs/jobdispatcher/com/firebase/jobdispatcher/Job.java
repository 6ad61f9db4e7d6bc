/*
 * Stand-in for the Firebase JobDispatcher library, whose scheduling host is Google Play services:
 * only the members this app uses.
 */
package com.firebase.jobdispatcher;

/**
 * A job for the dispatcher. With no scheduler behind it, only its service matters: the tag and
 * the recurrence are taken and not kept.
 */
public final class Job {
    final Class<? extends JobService> service;

    Job(Builder builder) {
        service = builder.service;
    }

    public static final class Builder {
        private Class<? extends JobService> service;

        Builder() {
        }

        public Builder setService(Class<? extends JobService> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            return this;
        }

        public Builder setRecurring(boolean recurring) {
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
