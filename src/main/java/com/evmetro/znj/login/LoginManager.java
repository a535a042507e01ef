package com.evmetro.znj.login;

public class LoginManager {
}
