package babel.runner

import com.calralia.babel.sqldelight.BabelDatabase
import environment.Environment
import network.NetworkConfig
import network.networkConfig
import storage.DatabaseConfig
import storage.databaseConfig

// Combines the environment's network access with the database's storage access
public class DelegatingBabelConfig internal constructor(
	environment: Environment,
	database: BabelDatabase,
) : BabelConfig,
	NetworkConfig by networkConfig(environment),
	DatabaseConfig by databaseConfig(database)
