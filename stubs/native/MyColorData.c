/* Stand-in for the app's native library MyColorData: MainApplication loads it, no Java code calls into it. */
int MyColorData_present(void) { return 1; }
