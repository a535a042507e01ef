package com.evmetro.znj.community.follow.bean;

public class ForumModuleChildItem {
}
