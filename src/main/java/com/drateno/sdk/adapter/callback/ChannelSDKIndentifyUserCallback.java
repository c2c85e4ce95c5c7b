package com.drateno.sdk.adapter.callback;

/**
 * result 1 with a verified user's age, 0 when the user is not verified or the query failed.
 */
public interface ChannelSDKIndentifyUserCallback {
    void onResult(int result, int code, IndentifyUserInfo userInfo);

    class IndentifyUserInfo {
        private final int age;

        public IndentifyUserInfo() {
            this(0);
        }

        public IndentifyUserInfo(int age) {
            this.age = age;
        }

        public int getAge() {
            return age;
        }
    }
}
