package com.evmetro.znj.community.forum.bean;

public class ForumBaseBean {
}
