package net.api;

/** The answer of ExpandJobRequest. */
public class ExpandJobResponse {
}
