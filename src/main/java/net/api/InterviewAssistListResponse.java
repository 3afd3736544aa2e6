package net.api;

import com.mitera.directhires.module.main.entity.InterviewAssist;

import java.util.List;

/** All the interview assistants that the job detail's assistant row shows the first of. */
public class InterviewAssistListResponse {
    public List<InterviewAssist> assists;
}
