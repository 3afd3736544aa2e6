package net.api;

/** The evaluation already given for a job's chat. */
public class EvaluateInfoResponse extends ChatEvaluation {
    public int code;
}
