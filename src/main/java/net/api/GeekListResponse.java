package net.api;

import com.mitera.directhires.module.main.entity.FindBossGeekV2;

import java.util.List;

/** One page of geeks a boss can invite at once. */
public class GeekListResponse {
    public List<FindBossGeekV2> list;
    public long nextIndex;
    public boolean hasMore;
}
