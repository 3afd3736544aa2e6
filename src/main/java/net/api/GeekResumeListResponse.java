package net.api;

import com.mitera.directhires.module.resumesend.entity.GeekResumeList;

/** One page of the deliveries a boss received. */
public class GeekResumeListResponse extends GeekResumeList {
}
