package com.evmetro.znj.community.forum.model;

public class ForumDetailInfo {
}
