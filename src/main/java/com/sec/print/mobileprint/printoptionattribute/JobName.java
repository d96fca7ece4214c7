/*
 * Print option that holds the job's name exactly as it was given, including null.
 */
package com.sec.print.mobileprint.printoptionattribute;

public class JobName implements IPrintOptionAttribute {
    private String jobName;

    public JobName(String jobName) {
        this.jobName = jobName;
    }

    public String getJobName() {
        return jobName;
    }
}
