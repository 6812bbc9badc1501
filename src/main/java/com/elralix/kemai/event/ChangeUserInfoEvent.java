package com.elralix.kemai.event;

/**
 * 用于ActionBar右侧方法内保存用户信息
 */
public class ChangeUserInfoEvent {
}
