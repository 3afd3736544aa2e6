package net.api;

/** The counts of interviews still to confirm and to evaluate. */
public class InterviewCountResponse {
    public int waitConfirmTotal;
    public int evalutesTotal;
    public int notInterviewedCount;
    public int notEvaluatedCount;
}
