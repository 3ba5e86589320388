/*
 * Stand-in for the app's "native-lib": HomeActivity loads it at class init, and no native method
 * is declared anywhere in the sources, so the library only has to exist and load.
 */
int native_lib_loaded(void) { return 1; }
