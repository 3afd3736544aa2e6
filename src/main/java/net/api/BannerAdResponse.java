package net.api;

/** The answer of BannerAdRequest as the boss's F1 page takes it. */
public class BannerAdResponse {
}
