package com.torderex.sharedcode.ui.feed;

public interface OnboardingInteractor {
    void onFinishedOnboarding();
}
