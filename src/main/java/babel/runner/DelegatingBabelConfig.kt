package babel.runner

import com.calralia.babel.sqldelight.BabelDatabase
import app.babel.db.InputType
import app.babel.db.wrapDatabase
import app.environment2.Environment2
import app.network2.NetworkClient
import app.network2.create

// Combines the environment's network access with the database's storage access
public class DelegatingBabelConfig internal constructor(
	environment: Environment2,
	database: BabelDatabase,
) : CombinedSdkInterface,
	NetworkClient by environment.create(),
	InputType by database.wrapDatabase()
