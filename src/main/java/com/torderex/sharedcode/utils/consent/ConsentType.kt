package com.torderex.sharedcode.utils.consent

/**
 * define type of users consent item, it can be VENDOR/PURPOSE
 */
enum class ConsentType {VENDOR, PURPOSE}
